/*
 * Checked exception that only passes its message to the superclass.
 */
package unnamed;

public class TeacherException extends Exception {   //自定义异常类：继承Exception类

    public TeacherException(String ErrorMessagr){   //调用父类的构造函数
        super(ErrorMessagr);
    }
}
