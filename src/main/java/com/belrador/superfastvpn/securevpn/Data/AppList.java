/*
 * Gson model for the app-list reply: a MESSAGE string and a DATA array whose items carry ID,
 * PackageName, Icon and Name.
 */
package com.belrador.superfastvpn.securevpn.Data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppList {

    @SerializedName("MESSAGE")
    private String message;
    @SerializedName("DATA")
    private List<DATum> data = new ArrayList<DATum>();

    /**
     * Returns the field itself, so callers that change the list change this object.
     */
    public List<DATum> getDATA() {
        return data;
    }

    public void setDATA(List<DATum> data) {
        this.data = data;
    }

    public String getMESSAGE() {
        return message;
    }

    public void setMESSAGE(String message) {
        this.message = message;
    }


    public class DATum {

        @SerializedName("ID")
        private Integer id;
        @SerializedName("PackageName")
        private String packageName;
        @SerializedName("Icon")
        private String icon;
        @SerializedName("Name")
        private String name;

        public Integer getID() {
            return id;
        }

        public void setID(Integer id) {
            this.id = id;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }      }


}
