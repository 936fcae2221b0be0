// Stand-in for YPXImagePicker (com.ypx.imagepicker.presenter.IPickerPresenter), which no registry
// serves. The stand-in picks with Android's own chooser and draws no UI, so it calls nothing on
// the presenter: this is an empty marker type that the app's presenter implements.
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
