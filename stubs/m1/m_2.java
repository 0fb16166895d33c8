// Stand-in for the mobile ads SDK: the error a failed load reports.
package m1;

public class m_2 extends a_2 {
    public m_2(int code, String message) {
        super(code, message);
    }
}
