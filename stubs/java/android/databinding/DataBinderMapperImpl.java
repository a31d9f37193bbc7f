// Stand-in for the class the data binding processor generates (DataBindingUtil loads it): maps this app's three bound layouts to their binding classes.
package android.databinding;

import android.view.View;

import com.xf.activity.R;
import com.xf.activity.databinding.ActivityForgetPasswordBindingImpl;
import com.xf.activity.databinding.ActivityLoginBindingImpl;
import com.xf.activity.databinding.LoginActivityBindingPhoneBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        if (layoutId == R.layout.activity_login && "layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_forget_password && "layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
        }
        if (layoutId == R.layout.login_activity_binding_phone && "layout/login_activity_binding_phone_0".equals(tag)) {
            return new LoginActivityBindingPhoneBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_login || layoutId == R.layout.activity_forget_password
                || layoutId == R.layout.login_activity_binding_phone) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Here an array is bound through its first view by the single-view method. The generated
        // mapper binds an array only for merge layouts and gives null for every other layout.
        return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        switch (tag) {
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_forget_password_0": return R.layout.activity_forget_password;
            case "layout/login_activity_binding_phone_0": return R.layout.login_activity_binding_phone;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
