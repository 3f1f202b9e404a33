/*
 * Mutable exercise record with public fields. Getters cover animation, name, both images, title,
 * url and the flip flag; thumbnail and id have no getters. ExerciseAdapter mirrors the image only
 * when flipHorizontal equals 1.
 */
package app.listeners;

public class Exercise {
    public String animationName;
    public String image1Name;
    public String image2Name;
    public String name;
    public String title;
    public String url;
    public String thumbnail;
    public Integer id;
    public Integer flipHorizontal;

    public String getAnimationName() {
        return animationName;
    }

    public String getName() {
        return name;
    }

    public Integer getFlipHorizontal() {
        return flipHorizontal;
    }

    public String getImage1Name() {
        return image1Name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage2Name() {
        return image2Name;
    }
}
