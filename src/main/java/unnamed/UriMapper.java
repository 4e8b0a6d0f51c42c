/*
 * Returns croppedUri for an ImageSelection when isCropped is true, and originalUri otherwise.
 */
package unnamed;

public final class UriMapper<I, O> implements ValueMapper
{
	
	
	public static final UriMapper uriMapper = new UriMapper<>();
	
	@Override
	public Object map(Object value)
	{
		ImageSelection it = (ImageSelection) value;
		return it.isCropped ? it.croppedUri : it.originalUri;
	}
}
