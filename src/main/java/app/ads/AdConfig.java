package app.ads;

public class AdConfig {
    public int priority;
    public String adUnitId;
    public String iconUrl;
    public String actionText;
    public String label;
    public String title;
    public String description;
    public String imageUrl;
    public String clickUrl;

    public AdConfig() {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
