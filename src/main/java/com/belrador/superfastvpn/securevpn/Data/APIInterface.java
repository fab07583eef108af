package com.belrador.superfastvpn.securevpn.Data;

import a8.c_2;
import a8.e_2;
import a8.o_2;

import y7.b_2;

public interface APIInterface {

        @e_2
        @o_2("console/api/api.php")
        b_2<com.belrador.superfastvpn.securevpn.Data.AppList> doGetAppList(@c_2("account_name") String accountName);


}
