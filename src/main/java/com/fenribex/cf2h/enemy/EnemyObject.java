package com.fenribex.cf2h.enemy;

/** 怪兽总数 */
public class EnemyObject {
    /**
     * Plain data for spawning one enemy type; the class has no logic of its own.
     */
    public byte bytType;
    /** 总共轮(比如有100轮,每轮都随机出一种) */
    public byte bytRound;
    /** 每轮出的总数 */
    public byte bytMaxNumber;
    /** 已经出现的数量 */
    public byte bytNowNumber;
    /** 每次出现的时间 */
    public long logTime;
    /** 每轮出发的间隔 */
    public long longRoundTime;
    /** 每轮间隔 */
    public int intRoundTime;
    /** 出一轮的时间 */
    public int intOnceTime;
}
