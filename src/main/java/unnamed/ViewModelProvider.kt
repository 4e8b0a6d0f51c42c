package unnamed

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/**
 * @param classHolder a template class from which VM gets initialized
 * @param factory a provider of the VM, should create instance of the VM
 */
class ViewModelProvider<T : ViewModel>(
    private val classHolder: KClass<T>,
    factory: () -> T
) :
    androidx.lifecycle.ViewModelProvider.NewInstanceFactory() {

    private val factory: () -> T = factory

    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalArgumentException::class)
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // Accepts classHolder or any supertype of it. Asking for ViewModel::class returns the
        // factory's instance, and any other class throws.
        if (modelClass.isAssignableFrom(classHolder.java)) {
            // The factory runs on every create call.
            return factory.invoke() as VM
        } else {
            throw IllegalArgumentException("Unknown class name")
        }
    }
}
