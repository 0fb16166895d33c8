// Stand-in for the Play services base library (not served here): the id of one of its string
// resources, which this app's resources do not hold.
package k2;

public class l_2 {
    public static final int a = 0x7e0b0001;
}
