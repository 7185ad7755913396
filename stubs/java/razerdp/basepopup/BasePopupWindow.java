// Stand-in for BasePopup 2.x (not served): a centred PopupWindow, at the size its content root declares, whose content
// comes from onCreateContentView().
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean backPressEnable = true;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        // The window dismisses itself only on back; that is refused while back is disabled.
        ViewGroup.LayoutParams size = contentView.getLayoutParams();
        // There is no dimmed backdrop and no dismiss on an outside touch here; the library has
        // both by default.
        popupWindow = new PopupWindow(contentView, size.width, size.height, true) {
            @Override
            public void dismiss() {
                if (backPressEnable || dismissing) super.dismiss();
            }
        };
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        dismissing = true;
        popupWindow.dismiss();
        dismissing = false;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
    }
}
