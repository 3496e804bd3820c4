// The device's renderer runs animated vector drawables on its render thread, which Robolectric
// lacks: here they run on the UI thread, as the platform itself falls back to without one.
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.drawable.AnimatedVectorDrawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(AnimatedVectorDrawable.class)
public class DeviceAnimatedVectorDrawable extends ShadowDrawable {
    @RealObject
    private AnimatedVectorDrawable realDrawable;

    @Implementation
    protected void start() {
        reflector(Platform.class, realDrawable).forceAnimationOnUI();
        reflector(Platform.class, realDrawable).start();
    }

    @ForType(AnimatedVectorDrawable.class)
    interface Platform {
        void forceAnimationOnUI();

        @Direct
        void start();
    }
}
