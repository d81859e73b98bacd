/*
 * Holds one ad entry's data as mutable public fields, read through getters and written either
 * through setters or directly, since every field is public.
 */
package app.ads;

public class AdConfig {
    /**
     * The only numeric field; a new instance leaves it 0 and every String field null until set,
     * and it has a setter but no getter.
     */
    public int adId;
    public String adFormats;
    public String bannerUrl;
    /**
     * Downloads and rating are kept as text, so any numeric use must parse them and handle null or
     * non-numeric values.
     */
    public String downloads;
    public String rating;
    public String appName;
    public String link;
    public String logoUrl;
    public String shortDescription;

    public AdConfig() {
    }

    public String getAdFormats() {
        return adFormats;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getDownloads() {
        return downloads;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getLink() {
        return link;
    }

    public String getRating() {
        return rating;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdFormats(String adFormats) {
        this.adFormats = adFormats;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
}
