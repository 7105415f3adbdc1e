package com.bean.matourna.ui.tournas;

import com.bean.matourna.Tourna;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the tournament list reply; the list stays null if the "tournas" key is absent.
 */
public class GetTournasResponse {
    @SerializedName("tournas")
    public List<Tourna> tournas = null;

}
