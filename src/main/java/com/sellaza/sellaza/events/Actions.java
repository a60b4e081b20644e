/*
 * Defines a deprecated contract for handling fav, love and talk actions plus a parameterless more
 * action, along with the payload classes these and related actions carry. Each payload names its
 * target by an int id and a TYPE that tells whether the target is a moment or a profile. Fav and
 * Love always carry a previous state and a Callback. Block, Complain and Hide take the callback
 * optionally and leave it null when built with their shorter constructors.
 */
package com.sellaza.sellaza.events;

@Deprecated
public interface Actions {
    void fav(Actions.Fav event);

    void love(Actions.Love event);

    void talk(Actions.Talk event);

    void more();

    /**
     * ok carries a boolean state back to the sender; ko carries nothing.
     */
    interface Callback {
        void ok(boolean state);
        void ko();
    }

    enum TYPE {MOMENT, PROFILE}

    class Fav {
        public int id;
        public TYPE type;
        public boolean previousState;
        public Callback callback;

        public Fav(int id, TYPE type, boolean previousState, Callback callback) {
            this.id = id;
            this.type = type;
            this.previousState = previousState;
            this.callback = callback;
        }
    }

    class Love {
        public int id;
        public TYPE type;
        public boolean previousState;
        public Callback callback;

        public Love(int id, TYPE type, boolean previousState, Callback callback) {
            this.id = id;
            this.type = type;
            this.previousState = previousState;
            this.callback = callback;
        }
    }

    /**
     * Unlike Fav and Love, Talk has no callback or previous state, only the user name alongside
     * the target.
     */
    class Talk {
        public int id;
        public TYPE type;
        public String userName;

        public Talk(int id, TYPE type, String userName) {
            this.id = id;
            this.type = type;
            this.userName = userName;
        }
    }

    /**
     * The two-argument constructor leaves callback null, so a receiver has to check it before
     * calling ok or ko.
     */
    class Block {
        public int id;
        public TYPE type;
        public Callback callback;

        public Block(int id, TYPE type) {
            this.id = id;
            this.type = type;
        }

        public Block(int id, TYPE type, Callback callback) {
            this.id = id;
            this.type = type;
            this.callback = callback;
        }
    }

    /**
     * nickname and info travel with the complaint. As with Block, the shorter constructor leaves
     * callback null.
     */
    class Complain {
        public int id;
        public String nickname;
        public String info;
        public TYPE type;
        public Callback callback;

        public Complain(int id, String nickname, String info, TYPE type) {
            this.id = id;
            this.nickname = nickname;
            this.info = info;
            this.type = type;
        }

        public Complain(int id, String nickname, String info, TYPE type, Callback callback) {
            this.id = id;
            this.nickname = nickname;
            this.info = info;
            this.type = type;
            this.callback = callback;
        }
    }

    class Hide {
        public int id;
        public TYPE type;
        public Callback callback;

        public Hide(int id, TYPE type) {
            this.id = id;
            this.type = type;
        }

        public Hide(int id, TYPE type, Callback callback) {
            this.id = id;
            this.type = type;
            this.callback = callback;
        }
    }
}
