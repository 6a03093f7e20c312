/*
 * Flat data holder for an Unsplash photo. Lombok generates its accessors, equals and hashCode,
 * leaving superclass fields out of equality. toPhoto rebuilds the library's nested Photo model
 * from these fields and fills only the raw URL, download location, photographer name and profile
 * link, size and color.
 */
package app.core;

import com.keenencharles.unsplash.models.Links;
import com.keenencharles.unsplash.models.Photo;
import com.keenencharles.unsplash.models.Urls;
import com.keenencharles.unsplash.models.User;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class UnsplashPhotoDTO extends Base2 {
    /// Raw image URL (set as Unsplash urls.raw)
    private String rawUrl;
    /// Download location URL
    private String downloadLocation;
    /// Photographer name
    private String photographerName;
    /// Photographer profile URL
    private String photographerProfileUrl;
    private Integer width;
    private Integer height;
    /// Color of the photo
    private String color;

    public Photo toPhoto() {
        Urls urls = new Urls();
        urls.setRaw(this.rawUrl);

        Links links = new Links();
        links.setDownloadLocation(this.downloadLocation);

        // The photographer's profile goes into a separate Links object on the User, apart from the
        // photo's own Links.
        Links userLinks = new Links();
        userLinks.setHtml(this.photographerProfileUrl);

        User user = new User();
        user.setName(this.photographerName);
        user.setLinks(userLinks);

        Photo photo = new Photo();
        // The id comes from the superclass getter, since this class declares no id field.
        photo.setId(this.getId());
        photo.setUrls(urls);
        photo.setLinks(links);
        photo.setUser(user);
        photo.setWidth(this.width);
        photo.setHeight(this.height);
        photo.setColor(this.color);
        return photo;
    }
}
