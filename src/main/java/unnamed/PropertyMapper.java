/*
 * Maps an ImageSelection to one flag: mode 0 gives isCropped and mode 1 gives isSelected. The two
 * shared instances cover both modes, and any other mode throws.
 */
package unnamed;

public final class PropertyMapper<I, O> implements ValueMapper
{
	
	
	public final int mode;
	
	public static final PropertyMapper croppedMapper = new PropertyMapper(0);
	public static final PropertyMapper selectedMapper = new PropertyMapper(1);
	
	public PropertyMapper(int mode)
	{
		this.mode = mode;
	}
	
	@Override
	public final Object map(Object t)
	{
		
		switch (mode) {
			case 0:
				return ((ImageSelection) t).isCropped;
			case 1:
				return ((ImageSelection) t).isSelected;
			default:
				throw null;
		}
		
	}
}
