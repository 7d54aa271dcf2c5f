// Stand-in for ButterKnife's @BindView (butterknife-annotations, left out of the build): a marker
// on a view field. The id may be omitted; the generated *_ViewBinding classes do the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /**
     * The id of the view, -1 (View.NO_ID) when the field names none.
     */
    int value() default -1;
}
