// Stand-in for Icepick 3's icepick.State (Icepick 3 not served). Kept at runtime: the stand-in Icepick reads
// the fields by reflection. value names a Bundler; Bundler.class itself means none.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface State {
    Class<? extends Bundler> value() default Bundler.class;
}
