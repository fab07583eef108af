package app.ads;

import a8.o_2;

import l7.b0_2;
import l7.e0_2;

public interface AdsKeyService {
    /**
     * The reply body is kept raw; AdsKeyCallback reads and decrypts it itself.
     */
    @o_2("get.php")
    y7.b_2<e0_2> getAdsKey(@a8.a_2 b0_2 body);
}
