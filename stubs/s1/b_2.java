// Stand-in for the mobile ads SDK: the initialization status.
package s1;

public class b_2 {
}
