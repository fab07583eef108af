/*
 * Shows the apps list in a RecyclerView and draws each row's switch from disabledPackages. The
 * constructor asks the AppListActivity for the first load. A row tap moves that row's package into
 * or out of the set, then asks the activity to update its select-all state. The list and the set
 * are public and are filled from outside, so the owner must notify the adapter after changing them
 * for rows to redraw.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.activity.AppListActivity;
import com.signallab.lib.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Rows of the app list: icon, name and whether the app uses the VPN; a tap toggles the app. */
public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
    }

    public List<AppInfo> apps = new ArrayList<>();
    // Packages kept out of the VPN
    public Set<String> disabledPackages = new HashSet<>();
    public Listener listener;
    public Context context;
    public AppListActivity activity;

    public AppListAdapter(Context context, AppListActivity activity) {
        this.context = context;
        this.activity = activity;
        // The list starts empty: ask the screen for the first load.
        activity.onReload();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows keep no holder fields: the anonymous holder only wraps the inflated item_app view,
        // and onBindViewHolder looks up its children on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The package is captured per bind, so a recycled view's click always acts on the row it
        // was last bound to.
        final String pkg = apps.get(position).getPackageName();
        View v = holder.itemView;
        ImageView icon = v.findViewById(R.id.app_icon);
        icon.setImageDrawable(apps.get(position).getIcon());
        ((TextView) v.findViewById(R.id.app_name)).setText(apps.get(position).getAppName());
        ((ImageView) v.findViewById(R.id.app_switch)).setImageResource(disabledPackages.contains(pkg)
                ? R.drawable.img_notification_switch_off : R.drawable.img_notification_switch_on);
        v.setOnClickListener(view -> {
            // Set.remove returns false when the package was absent, so one tap adds it and the
            // next removes it; tapping an app twice leaves the set as it was.
            if (!disabledPackages.remove(pkg)) {
                disabledPackages.add(pkg);
            }
            a.b();
            activity.updateSelectAllState();
        });
    }
}
