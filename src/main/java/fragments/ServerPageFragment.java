package fragments;

/** A page of the server screen's pager. */
public class ServerPageFragment extends ServerListFragment {
}
