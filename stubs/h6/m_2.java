// Stand-in for the mobile-ads SDK's LoadAdError (obfuscated h6.m_2).
package h6;

public class m_2 extends a {
    public m_2(String message) {
        super(message);
    }
}
