// Stand-in for the Unsplash client library's photo model (the library and the Unsplash service
// are not available to this build).
package com.keenencharles.unsplash.models;

/**
 * One Unsplash photo: its id, size, average colour, description, URLs, links and photographer.
 */
public class Photo {
    /**
     * The library's Photo has many more fields, such as likes and creation time; this stub keeps
     * only these eight.
     */
    private String id;
    private Integer width;
    private Integer height;
    private String color;
    private String description;
    private Urls urls;
    private Links links;
    private User user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Urls getUrls() {
        return urls;
    }

    public void setUrls(Urls urls) {
        this.urls = urls;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
