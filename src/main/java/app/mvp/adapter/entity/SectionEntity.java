package app.mvp.adapter.entity;

/**
 * An item of a sectioned list (BaseSectionQuickAdapter): either a section header carrying its
 * header text, or an ordinary row.
 */
public class SectionEntity {
    public boolean isHeader;
    public String header;

    public SectionEntity() {
    }

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
