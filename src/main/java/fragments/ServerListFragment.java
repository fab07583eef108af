/*
 * Shows a ServerSet in a ListView for ServicesActivity. The list is built in onCreateView, which
 * also hands it to the pull-to-refresh when this fragment is the shown page. A set given earlier
 * through setServerSet is kept and drawn at that point. Each row finds its flag drawable by
 * country code, names the country in the device's language and adds the ping when one is known. A
 * tap sends the row's server to the activity's returnToMain.
 */
package fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrador.superfastvpn.securevpn.R;
import com.belrador.superfastvpn.securevpn.activity.ServicesActivity;

import java.util.ArrayList;
import java.util.Locale;

import data.ServerSet;
import model.ServerInfo;

/** A list of servers (flag, country, id, ping); a tap takes the server back to the main screen. */
public class ServerListFragment extends Fragment {
    public ListView listView;
    public ServerSet serverSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a ServicesActivity; the cast fails otherwise.
        final ServicesActivity activity = (ServicesActivity) getActivity();
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener((parent, view, position, id) ->
                activity.returnToMain((ServerInfo) parent.getItemAtPosition(position)));
        // The pull-to-refresh follows the shown page's list, which may only exist now.
        if (activity.mCurrentFragment == this) {
            activity.mRefreshLayout.setScrollableChildView(listView);
        }
        showServers();
        return listView;
    }

    // May come before the view exists: the set is kept and shown when it does.
    public void setServerSet(ServerSet set) {
        serverSet = set;
        if (listView != null) {
            showServers();
        }
    }

    public void showServers() {
        // Needs listView, so it can run only after onCreateView.
        final Context ctx = listView.getContext();
        // The adapter gets a copy of the servers, so later changes to the set's list show only
        // after another setServerSet. A null set gives an empty list.
        listView.setAdapter(new ArrayAdapter<ServerInfo>(ctx, R.layout.item_server, R.id.server_name,
                serverSet == null ? new ArrayList<>() : new ArrayList<>(serverSet.servers)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses item_server and fills server_name with the
                // item's text, which is overwritten below.
                View v = super.getView(position, convertView, parent);
                // A negative ping means none is known, and only the id is shown. Otherwise the row
                // reads as the id, two spaces, then a value such as "45 ms".
                ServerInfo s = getItem(position);
                // The code is lowercased for the drawable name, so "DE" looks up flag_de; a code
                // without a drawable gets identifier 0.
                String cc = s.countryCode.toLowerCase(Locale.US);
                ((ImageView) v.findViewById(R.id.server_flag)).setImageResource(
                        ctx.getResources().getIdentifier("flag_" + cc, "drawable", ctx.getPackageName()));
                ((TextView) v.findViewById(R.id.server_name)).setText(new Locale("", cc).getDisplayCountry());
                ((TextView) v.findViewById(R.id.server_info)).setText(s.ping < 0 ? s.serverId : s.serverId + "  " + s.ping + " ms");
                return v;
            }
        });
    }
}
