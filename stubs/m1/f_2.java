// Stand-in for the mobile ads SDK: an ad request, built with new f_2.a_2().c().
package m1;

public class f_2 {
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
