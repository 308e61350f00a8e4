/*
 * Describes one talkback entry with a name, phone, type with its description and two int flags.
 * Every setter returns this, so an entry can be built in one chained expression. isDevice is the
 * only derived value and reads isCall alone.
 */
package com.torsano.onebuilding.models;

public class TalkbackConfig {

    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without going through the setters.
     */
    String name;
    String telephone;
    int type;
    String typeDesc;
    int isCall;//-1:门口机
    int isFirst;

    public String getName() {
        return name;
    }

    public TalkbackConfig setName(String name) {
        this.name = name;
        return this;
    }

    public String getTelephone() {
        return telephone;
    }

    public TalkbackConfig setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public int getType() {
        return type;
    }

    public TalkbackConfig setType(int type) {
        this.type = type;
        return this;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public TalkbackConfig setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
        return this;
    }

    public int getIsCall() {
        return isCall;
    }

    public TalkbackConfig setIsCall(int isCall) {
        this.isCall = isCall;
        return this;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public TalkbackConfig setIsFirst(int isFirst) {
        this.isFirst = isFirst;
        return this;
    }

    /**
     * True only when isCall is exactly -1; a fresh instance holds 0 and so reports false until
     * setIsCall(-1) is called.
     */
    public boolean isDevice(){
        return isCall==-1;
    }
}
