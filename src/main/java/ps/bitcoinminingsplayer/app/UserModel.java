/*
 * Gson model that wraps a list of Post records under the JSON key "bitcoinmininglite"; @Expose
 * keeps the field included when Gson is set to handle only exposed fields.
 */
package ps.bitcoinminingsplayer.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserModel {
    @SerializedName("bitcoinmininglite")
    @Expose
    private List<Post> insertUsers = null;

    public UserModel(List<Post> insertUsers) {
        this.insertUsers = insertUsers;
    }

    public List<Post> getInsertUsers() {
        return insertUsers;
    }

    public void setInsertUsers(List<Post> insertUsers) {
        this.insertUsers = insertUsers;
    }
}
