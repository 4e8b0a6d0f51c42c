/*
 * Exposes three read-only streams derived from the view model's ImageSelection data: the URI to
 * display, the selected flag and the cropped flag. Each one is built in the constructor with
 * CompatUtils.mapLiveData and a ValueMapper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import androidx.lifecycle.LiveData;

public final class MediaItemViewModel extends BaseViewModel<ImageSelection>
{
	
	/**
	 * Needs no setup, because all three streams are built in the constructor.
	 */
	@Override
	public void initialize()
	{
	}
	
	public final LiveData<Uri> uriLiveData;
	
	public final LiveData<Boolean> selectedLiveData;
	
	public final LiveData<Boolean> croppedLiveData;
	
	public MediaItemViewModel(SchedulerProvider schedulerProvider,
					DisposableBag compositeDisposable,
					ContextHolder context)
	{
		
		super(schedulerProvider, compositeDisposable, context);
		// UriMapper returns croppedUri when isCropped is set, and originalUri otherwise.
		LiveData uriData = CompatUtils.mapLiveData(this.data, UriMapper.uriMapper);
		Intrinsics.checkNotNullExpressionValue(uriData, "Transformations.map(data\u2026Uri else it.originalUri }");
		this.uriLiveData = uriData;
		LiveData selectedData = CompatUtils.mapLiveData(this.data, PropertyMapper.selectedMapper);
		Intrinsics.checkNotNullExpressionValue(selectedData, "Transformations.map(data) { it.isSelected }");
		this.selectedLiveData = selectedData;
		LiveData croppedData = CompatUtils.mapLiveData(this.data, PropertyMapper.croppedMapper);
		Intrinsics.checkNotNullExpressionValue(croppedData, "Transformations.map(data) { it.isCropped }");
		this.croppedLiveData = croppedData;
	}
}
