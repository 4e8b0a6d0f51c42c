/*
 * Animatable property for an ImageView's image matrix. get copies the view's matrix into a single
 * reused Matrix, so every call returns the same object and overwrites the previous result; callers
 * that keep a value must copy it.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {

  public final Matrix matrix = new Matrix();

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @Override
  public Matrix get(ImageView imageView) {
    matrix.set(imageView.getImageMatrix());
    return matrix;
  }

  @Override
  public void set(ImageView imageView, Matrix matrix) {
    imageView.setImageMatrix(matrix);
  }
}
