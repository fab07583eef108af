package com.belrador.superfastvpn.securevpn.Data;

import i5.b_2;

import java.util.ArrayList;
import java.util.List;

public class AppList {

    @b_2("MESSAGE")
    private String mESSAGE;
    @b_2("DATA")
    private List<DATum> data = new ArrayList<DATum>();

    public List<DATum> getDATA() {
        return data;
    }

    public void setDATA(List<DATum> data) {
        this.data = data;
    }

    public String getMESSAGE() {
        return mESSAGE;
    }

    public void setMESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }


    public class DATum {

        @b_2("ID")
        private Integer iD;
        @b_2("PackageName")
        private String packageName;
        @b_2("Icon")
        private String icon;
        @b_2("Name")
        private String name;

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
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
