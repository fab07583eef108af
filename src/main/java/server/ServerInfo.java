/*
 * Plain holder for one server entry as read from the list reply.
 */
package server;

/** One VPN server of the list; ping is in ms, negative while not measured. */
public class ServerInfo {
    public String serverId, countryCode, address, listId;
    public boolean vip;
    /**
     * -1 makes AppState.selectServer rank the server after any measured one.
     */
    public int ping = -1;
}
