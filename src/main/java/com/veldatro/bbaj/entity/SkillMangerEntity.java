package com.veldatro.bbaj.entity;

/**
 * One of the provider's skills (category id and name), passed between the skill screens as
 * JSON.
 */
public class SkillMangerEntity {
    private String skillId;
    private String skillName;

    public SkillMangerEntity(String skillId, String skillName) {
        this.skillId = skillId;
        this.skillName = skillName;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
