/*
 * Keeps a list of converter entries and answers which target classes can be produced for a given
 * model class and requested transcode class.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

public class ConverterRegistry {
	public final List<ConverterEntry<?, ?>> converters = new ArrayList<>();

	/**
	 * Returns a one-element list when the model class is transcodeClass or a subclass of it.
	 * Otherwise it adds transcodeClass once for each matching entry, so two matches give it twice
	 * and no match gives an empty list. Synchronized on the registry instance.
	 */
	public synchronized <Z, R> List<Class<R>> resolveTargets(Class<Z> modelClass, Class<R> transcodeClass) {
		List<Class<R>> result = new ArrayList<>();

		// The transcode class alone is enough when it is directly assignable
		if (transcodeClass.isAssignableFrom(modelClass)) {
			result.add(transcodeClass);
			return result;
		}

		// Otherwise check registered converters
		for (ConverterEntry<?, ?> entry : converters) {
			if (entry.accepts(modelClass, transcodeClass)) {
				result.add(transcodeClass);
			}
		}
		return result;
	}

	public static final class ConverterEntry<Z, R> {
		public final Class<Z> sourceType;
		public final Class<R> targetType;
		public final ResourceTranscoder<Z, R> converter;

		public ConverterEntry(Class<Z> sourceType, Class<R> targetType, ResourceTranscoder<Z, R> converter) {
			this.sourceType = sourceType;
			this.targetType = targetType;
			this.converter = converter;
		}

		/**
		 * Matches when source is the entry's source type or a subtype of it, and the entry's
		 * target type is target or a subtype of it; an Object-to-String entry accepts (Integer,
		 * CharSequence).
		 */
		public boolean accepts(Class<?> source, Class<?> target) {
			return sourceType.isAssignableFrom(source) && target.isAssignableFrom(targetType);
		}
	}
}
