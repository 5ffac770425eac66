/*
 * Serializable recursive tree wrapper: each instance holds one Knowledge and a list of further
 * KnowledgeDetail children, so a tree of any depth can be built through the two-argument
 * constructor or the setters. toString prints the knowledge and then calls each child's toString
 * in turn, so its output grows with the whole subtree.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.List;

public class KnowledgeDetail implements Serializable {

    private static final long serialVersionUID = 1865035996258398480L;
    private Knowledge knowledge;
    private List<KnowledgeDetail> child;

    public KnowledgeDetail() {
    }

    public KnowledgeDetail(Knowledge knowledge, List<KnowledgeDetail> mSecondData) {
        this.knowledge = knowledge;
        this.child = mSecondData;
    }

    public List<KnowledgeDetail> getChild() {
        return child;
    }

    public void setChild(List<KnowledgeDetail> mSecondData) {
        this.child = mSecondData;
    }

    public Knowledge getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(Knowledge mSecond) {
        this.knowledge = mSecond;
    }

    @Override
    public String toString() {
        return "KnowledgeDetail{" +
                "knowledge=" + knowledge +
                ", child=" + child +
                '}';
    }
}
