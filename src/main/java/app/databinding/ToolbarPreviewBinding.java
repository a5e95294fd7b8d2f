/*
 * Abstract holder for a root ConstraintLayout, a camera PreviewView and a toolbar, stored exactly
 * as passed. Subclasses must pass the preview before the toolbar, as PreviewToolbarBinding does.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPreviewBinding extends ViewDataBinding {

   public static final int sIncludesId = 0;
   public final ConstraintLayout rootLayout;
   public final PreviewView previewView;
   public final Toolbar toolbar;


   public ToolbarPreviewBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, PreviewView previewView, Toolbar toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.previewView = previewView;
      this.toolbar = toolbar;
   }
}
