/*
 * Holds the settings of a composite layout: engine and style versions, role, design size, colour
 * source, named colours, title font and child entries. Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class CompositeDTO {

    public static final  String COLOR_SOURCE_ALBUM_ART = "album_art";
    public static final  String COLOR_SOURCE_STYLE = "style";
    public static final  String COLOR_SOURCE_CUSTOM = "custom";
    public static final  String ROLE_SONG_CARD = "song_card";

    private Integer engineVersion ;
    private String styleId ;
    private Integer styleVersion ;
    private String role ;
    private float designWidth ;
    private float designHeight ;
    private String colorSource;
    /**
     * Both collections start empty rather than null, so a new instance can be filled directly.
     */
    private Map<String , Integer> colors = new HashMap<>();
    private String titleFont ;
    private List<CompositeChildDTO> children = new ArrayList<>();

}
