package app.media;

/**
 * One tile of the browser home: its name, icon resource and the address it opens.
 */
public class SocialLink {
    public final String title;
    public final int icon;
    public final String link;

    public SocialLink(String title, int icon, String link) {
        this.title = title;
        this.icon = icon;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
