// Replacement for the colour-picker library (not served here): told one colour, as an int.
package i1;

public interface d_2 {
    void a(int color);
}
