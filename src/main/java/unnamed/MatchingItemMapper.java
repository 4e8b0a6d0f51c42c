/*
 * Maps a list of validation results to the Resource of the first result whose field is the target,
 * compared by reference. If no result matches, or the match has a null resource, it returns a new
 * Resource with Status2.UNKNOWN and two null arguments.
 */
package unnamed;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * Outputs the result of match iff that matches with the specified valid field
 * Leaves unknown result otherwise
 */
public final class MatchingItemMapper<I, O> implements Function {
    public final ValidationResult.ValidationField target;

    public MatchingItemMapper(ValidationResult.ValidationField target) {
        this.target = target;
    }

    @Override
    public Object apply(Object obj) {
        List<ValidationResult> it = (List<ValidationResult>) obj;
        // The input list must not be null; this check throws otherwise.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        Iterator iterator = it.iterator();

        Object match;
        // Leaves match as the first item whose field is target, or null once the iterator runs
        // out.
        while(true) {
            if (iterator.hasNext()) {
                Object item = iterator.next();
                ValidationResult candidate = (ValidationResult)item;
                if (candidate.field != target) {
                    continue;
                }

                match = item;
                break;
            }

            match = null;
            break;
        }

        ValidationResult result = (ValidationResult)match;
        Resource<Integer> fallback;
        if (result != null) {
            Resource<Integer> resource = result.resource;
            if (resource != null) {
                return resource;
            }
        }

        fallback = new Resource<>(Status2.UNKNOWN, null, null);
        return fallback;
    }
}
