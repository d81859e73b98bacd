package app.ads;

/**
 * One promoted app from the MORE_APP_SPLASH / MORE_APP_EXIT lists. The link is the app's package
 * name, or a web address when the entry points to a site.
 */
public class AppItem {

    public String id;
    public String name;
    public String link;
    public String iconUrl;
    public String status;
    public String rating;
    public String size;
    public boolean installed;

    public AppItem(String id, String name, String link, String iconUrl, String status, String rating, String size, boolean installed) {
        this.id = id;
        this.name = name;
        this.link = link;
        this.iconUrl = iconUrl;
        this.status = status;
        this.rating = rating;
        this.size = size;
        this.installed = installed;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
