// Stand-in for ButterKnife's @OnClick (butterknife-annotations, left out of the build): a marker
// on a click handler. The ids may be omitted; the generated *_ViewBinding classes wire the clicks.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    /**
     * The ids of the views whose clicks call the method, none when the method names none.
     */
    int[] value() default {};
}
