package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/** A content with a path (Lottie's own PathContent is not public): what {@link GradientFillContent} fills. */
public interface PathContent extends Content {
    Path getPath();
}
