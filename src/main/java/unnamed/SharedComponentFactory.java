/*
 * Singleton provider whose invoke creates a new SharedComponent on every call and never reuses
 * one.
 */
package unnamed;

public final class SharedComponentFactory extends LambdaBase implements ActionProvider<SharedComponent> {
	public static final SharedComponentFactory INSTANCE = new SharedComponentFactory();
	
	public SharedComponentFactory() {
		super(0);
	}
	
	@Override
	public Object invoke() {
		return new SharedComponent();
	}
	
}
