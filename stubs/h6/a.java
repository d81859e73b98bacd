// Stand-in for the mobile-ads SDK's AdError (obfuscated h6.a): no ads are served here.
package h6;

public class a {
    public final String message;

    public a(String message) {
        this.message = message;
    }
}
