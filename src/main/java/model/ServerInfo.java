package model;

/** The server object the loaders create and the server list pages hand back. */
public class ServerInfo extends server.ServerInfo {
}
