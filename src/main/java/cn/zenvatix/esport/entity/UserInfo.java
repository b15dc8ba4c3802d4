package cn.zenvatix.esport.entity;

/**
 * The signed-in user as the Dart side saves it under the preferences key "info":
 * {"token": "...", "user": {"uid": 1, "name": "..."}}.
 */
public class UserInfo {

    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "UserInfo{token='" + token + "', user=" + user + "}";
    }

    /**
     * The user part: id and display name.
     */
    public static class User {

        private int uid;
        private String name;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "User{uid=" + uid + ", name='" + name + "'}";
        }
    }
}
