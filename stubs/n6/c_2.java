// Stand-in for the mobile-ads SDK's OnInitializationCompleteListener (obfuscated n6.c_2).
package n6;

public interface c_2 {
    void a(b_2 initializationStatus);
}
