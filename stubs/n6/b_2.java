// Stand-in for the mobile-ads SDK's InitializationStatus (obfuscated n6.b_2).
package n6;

public class b_2 {
}
