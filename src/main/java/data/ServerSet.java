/*
 * Plain holder of a server list with an optional nested group of VIP servers.
 */
package data;

import java.util.ArrayList;
import java.util.List;

import model.ServerInfo;

/** The loaded servers: every server, and the VIP ones as a group (null when none). */
public class ServerSet {
    public List<ServerInfo> servers = new ArrayList<>();
    public ServerSet vipGroup;
}
