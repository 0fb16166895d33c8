// Stand-in for the mobile ads SDK: the listener told when initialization completes.
package s1;

public interface c_2 {
    void a(b_2 initializationStatus);
}
